#!/usr/bin/env python3
"""Runs before compiling (Maven's generate-sources phase), from the project's root:
- unpacks each AAR that Maven copied to target/aar: its classes go onto the class path (target/classes,
  or target/test-libs for test-only AARs), its res/ and manifest package go to aapt;
- runs Debian's aapt to make R (for the app and every package named below) and the resource APK;
- writes com/android/tools/test_config.properties, which tells Robolectric where they are;
- gathers the sources of src/main/java that build/left-out.txt does not leave out into
  target/gathered-sources (the R$*.java tables of the first commit stay out: aapt's R is built).
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
TEST_ONLY = ('monitor-', 'tracing-', 'espresso-')
# Packages whose R the code imports besides the app's own
EXTRA_R = ['bric.blueberry.live', 'xyz.welnolix.android.base', 'hol.loadingstate', 'com.welrolor.sdk']


def unpack_aars():
    packages, res_dirs = [], []
    aar_dir = os.path.join(T, 'aar')
    for name in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
        if not name.endswith('.aar'):
            continue
        out = os.path.join(T, 'aar-x', name[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
                z.extractall(out)
            older_aapt(os.path.join(out, 'res'))
        dest = os.path.join(T, 'test-libs' if name.startswith(TEST_ONLY) else 'classes')
        jars = [os.path.join(out, 'classes.jar')]
        libs = os.path.join(out, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(dest, [m for m in z.namelist()
                                       if not m.startswith('META-INF/') or m.endswith('.kotlin_module')])
        with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
        if os.path.isdir(os.path.join(out, 'res')):
            res_dirs.append(os.path.join(out, 'res'))
    return packages, res_dirs


# The first commit's R$* tables: the numbers that aapt must give their names again
R_TABLES = ['bric/blueberry/app', 'bric/blueberry/live', 'hol/loadingstate', 'com/welrolor/sdk']
FIELD = re.compile(r'public static final int (\w+) = (0x[0-9a-fA-F]+|\d+);')


def first_commit_numbers():
    numbers = {}
    for d in R_TABLES:
        d = os.path.join(ROOT, 'src/main/java', d)
        for name in sorted(os.listdir(d)):
            m = re.match(r'R\$(\w+)\.java$', name)
            if m and m.group(1) not in ('styleable', 'attr'):  # Debian's aapt keeps attrs in type 1
                with open(os.path.join(d, name), encoding='utf-8') as f:
                    for field, value in FIELD.findall(f.read()):
                        numbers[(m.group(1), field)] = int(value, 0)
    return numbers


def write_public_xml(apk, out_dir):
    """Pins each resource that the merged resources define and an R$ table names to its number."""
    dump = subprocess.run(['aapt', 'dump', 'resources', apk], check=True, capture_output=True, text=True).stdout
    numbers = first_commit_numbers()
    lines = []
    for typ, name in sorted(set(re.findall(r'spec resource 0x[0-9a-f]+ [\w.]+:(\w+)/([\w.]+):', dump))):
        number = numbers.get((typ, name.replace('.', '_')))
        if number is not None:
            if typ == 'id':  # ids from @+id in layouts count as defined only when values declare them
                lines.append('  <item type="id" name="%s" />' % name)
            lines.append('  <public type="%s" name="%s" id="0x%08x" />' % (typ, name, number))
    os.makedirs(os.path.join(out_dir, 'values'), exist_ok=True)
    with open(os.path.join(out_dir, 'values', 'public.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % '\n'.join(lines))


def older_aapt(res):
    """Debian's aapt predates the <id name=".."/> shorthand: it reads <item type="id" name=".."/>."""
    for dirpath, _, files in os.walk(res):
        for name in files:
            if dirpath.split(os.sep)[-1].startswith('values') and name.endswith('.xml'):
                path = os.path.join(dirpath, name)
                with open(path, encoding='utf-8') as f:
                    text = f.read()
                fixed = re.sub(r'<id name=', '<item type="id" name=', text)
                if fixed != text:
                    with open(path, 'w', encoding='utf-8') as f:
                        f.write(fixed)


def run_aapt(packages, res_dirs):
    apk = os.path.join(T, 'resources.ap_')
    pinned = os.path.join(T, 'public-res')
    shutil.rmtree(pinned, ignore_errors=True)
    aapt(packages, res_dirs, apk)  # a first pass tells which names the merged resources define
    write_public_xml(apk, pinned)
    aapt(packages, res_dirs + [pinned], apk)


def aapt(packages, res_dirs, apk):
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M',
           os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-S', os.path.join(ROOT, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    extra = [p for p in dict.fromkeys(packages + EXTRA_R) if p != 'bric.blueberry.app']
    cmd += ['-I', FRAMEWORK, '--extra-packages', ':'.join(extra), '-J', gen,
            '-F', apk]
    subprocess.run(cmd, check=True)


def write_test_config():
    d = os.path.join(T, 'classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src/main/AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'resources.ap_'))
        f.write('android_merged_assets=%s\n' % os.path.join(ROOT, 'src/main/assets'))
        f.write('android_custom_package=bric.blueberry.app\n')


def gather_sources():
    src = os.path.join(ROOT, 'src/main/java')
    out = os.path.join(T, 'gathered-sources')
    shutil.rmtree(out, ignore_errors=True)
    left_out = []
    with open(os.path.join(ROOT, 'build/left-out.txt'), encoding='utf-8') as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                left_out.append(line.rstrip('/'))
    for dirpath, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(dirpath, name), src)
            if name.startswith('R$') or any(rel == p or rel.startswith(p + '/') for p in left_out):
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(out, rel))


if __name__ == '__main__':
    os.makedirs(os.path.join(T, 'classes'), exist_ok=True)
    os.makedirs(os.path.join(T, 'test-libs'), exist_ok=True)
    run_aapt(*unpack_aars())
    write_test_config()
    gather_sources()
    sys.exit(0)
